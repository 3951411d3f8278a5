/*
 * Logging event whose name is always "account_created"; toString wraps it in single quotes as
 * 'event:account_created'.
 */
package app.events;

import logging.Event;

import org.jetbrains.annotations.NotNull;

public final class AccountCreatedEvent implements Event {
    @Override
    @NotNull
    public String getEventName() {
        return name;
    }

    @NotNull
    public final String name = "account_created";

    @Override
    @NotNull
    public String toString() {
        return "\'event:" + getEventName() + '\'';
    }

}
