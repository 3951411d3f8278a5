/*
 * Logging event whose name is always "skip_account_creation"; toString wraps it in single quotes
 * as 'event:skip_account_creation'.
 */
package app.events;

import logging.Event;

import org.jetbrains.annotations.NotNull;

public final class AccountCreationSkippedEvent implements Event {
    @Override
    @NotNull
    public String getEventName() {
        return name;
    }

    @NotNull
    public final String name = "skip_account_creation";

    @Override
    @NotNull
    public String toString() {
        return "\'event:" + getEventName() + '\'';
    }

}
