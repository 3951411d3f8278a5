package com.brivirel.android.base;

public final class R {

    private R() {
    }

    public static final class xml {

        public static final int default_network_security_config = 2132213762;

        private xml() {
        }
    }

    public static final class plurals {

        public static final int day_plurals = 2131886080;

        public static final int month_plurals = 2131886081;

        public static final int week_plurals = 2131886083;

        public static final int year_plurals = 2131886084;

        private plurals() {
        }
    }

    public static final class string {

        public static final int day = 2132017307;

        public static final int month = 2132017471;

        public static final int week = 2132017759;

        public static final int year = 2132017774;

        private string() {
        }
    }
}
