/*
 * Builds a raw SQL COUNT(*) query that StateManager runs to tell whether a matching event row
 * exists. event stores the SHA-1 of the event name, or the name itself if hashing fails. Each
 * condition call appends to one WHERE buffer, and conditions are joined by AND. The first
 * condition's parameter fixes the table: a field known to AppEventInfo filters app_events columns
 * directly, and any other name filters app_events_data rows by key and then value. At least one
 * condition must precede build, since build reads the table choice.
 */
package com.brivirel.android.event.db;

import com.brivirel.android.security.Sha1;

import java.util.List;

public class StateManagerRequest {
    private String query;

    private StateManagerRequest(String query) {
        this.query = query;
    }

    public String getQuery() {
        return this.query;
    }

    public static class Builder {
        private String event;

        private StringBuilder where;

        private Boolean isBaseParam;

        public Builder() {
            this.where = new StringBuilder();
        }

        public StateManagerRequest.Builder event(String event) {
            this.event = Sha1.optHash(event);
            return this;
        }

        /**
         * Each value in the list adds its own comparison on the same parameter, all joined by AND;
         * an empty list adds nothing.
         */
        public StateManagerRequest.Builder less(String param, List<String> value) {
            return this.compare(param, value, "<");
        }

        public StateManagerRequest.Builder lessOrEqual(String param, List<String> value) {
            return this.compare(param, value, "<=");
        }

        public StateManagerRequest.Builder greaterOrEqual(String param, List<String> value) {
            return this.compare(param, value, ">=");
        }

        public StateManagerRequest.Builder greater(String param, List<String> value) {
            return this.compare(param, value, ">");
        }

        /**
         * One value gives param=value; any other count, including zero, gives param IN (...) with
         * the values joined by SqlHelper.
         */
        public StateManagerRequest.Builder in(String param, List<String> values) {
            return this.inOrNoIn(param, values, true);
        }

        public StateManagerRequest.Builder notIn(String param, List<String> values) {
            return this.inOrNoIn(param, values, false);
        }

        public StateManagerRequest build() {
            String table = this.isBaseParam ? "app_events" : "app_events_data";
            String selection = this.isBaseParam ? "" : "key=";
            // E.g. event("open") then greater("level", ["3"]), with level not an AppEventInfo
            // field, gives SELECT COUNT(*) FROM app_events_data WHERE event_id=quote(hash) AND
            // key=quote(level) AND value>quote(3);
            return new StateManagerRequest(
                    "SELECT COUNT(*) FROM "
                            + table
                            + " WHERE event_id="
                            + SqlHelper.quote(this.event)
                            + " AND " + this.where + ";");
        }

        private StateManagerRequest.Builder compare(
                String param, List<String> values, String comparison) {
            this.detectTable(param);
            // Base columns are compared directly; data rows need key= first so that the comparison
            // applies only to that key's value.
            if (this.isBaseParam) {
                this.addComparisonCheck(param, values, comparison);
            } else {
                // addComparisonCheck adds its own separator before each value, so only the key
                // check needs one here.
                this.prepareToAppendParam();
                this.addKeyCheck(param);
                this.addComparisonCheck("value", values, comparison);
            }
            return this;
        }

        private StateManagerRequest.Builder inOrNoIn(
                String param, List<String> values, boolean in) {
            this.detectTable(param);
            // Places one separator before the whole group; on the data path a second one sits
            // between the key check and the value check.
            this.prepareToAppendParam();
            if (this.isBaseParam) {
                this.addInclusionCheck(param, values, in);
            } else {
                this.addKeyCheck(param);
                this.prepareToAppendParam();
                this.addInclusionCheck("value", values, in);
            }
            return this;
        }

        private void detectTable(String param) {
            // Only the first parameter decides; later parameters use the same table even if they
            // would be classified differently.
            if (this.isBaseParam != null) {
                return;
            }
            this.isBaseParam = AppEventInfo.containsField(param);
        }

        private void addComparisonCheck(String param, List<String> values, String comparison) {
            for (String value : values) {
                this.prepareToAppendParam();
                this.where
                        .append(param)
                        .append(comparison)
                        .append(SqlHelper.quote(value));
            }
        }

        private void addInclusionCheck(String param, List<String> values, boolean in) {
            if (values.size() == 1) {
                this.where
                        .append(param)
                        .append(in ? "=" : "!=")
                        .append(SqlHelper.quote(values.get(0)));
            } else {
                this.where
                        .append(param)
                        .append(in ? " IN (" : " NOT IN (")
                        .append(SqlHelper.join(", ", values))
                        .append(")");
            }
        }

        private void addKeyCheck(String param) {
            this.where
                    .append("key")
                    .append("=")
                    .append(SqlHelper.quote(param));
        }

        private void prepareToAppendParam() {
            // The first condition gets no leading AND because the buffer is still empty.
            if (this.where.length() > 0) {
                this.where.append(" AND ");
            }
        }
    }
}
