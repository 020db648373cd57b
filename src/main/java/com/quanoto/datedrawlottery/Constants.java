package com.quanoto.datedrawlottery;

/**
 * Shared constants plus the two built-in lotteries that cannot be edited from the lottery list.
 */
public class Constants {

    /**
     * Both results from Lotteries are RESULT_OK, so callers tell a pick from no pick by the
     * ITEM_INDEX extra: a list position, or this value.
     */
    public static final int RETURN_NOTHING_PICKED = -1; // returned when activity finishes

    public static final String DATABASE_NAME = "SavedNumbers"; // SQLite database name

    public static final int REQUEST_CODE = 10;

    public static final String ITEM_INDEX = "item_index"; // used for sending the index in the list
                                                          // back to the activity

    public static final String HELP_TEXT_ID = "help_text_id"; // used to send the intent for which
                                                              // help to show

    public static enum LotteryType {
        //name, min, max, numOfNumbers, bAbleToHaveSameNumbers, powerballMax, listOffset
        POWERBALL("Powerball", 1, 59, 5, false, 35, 0),
        /**
         * The last constructor argument, listOffset in the comment above, is stored as menuOffset.
         */
        MEGA_MILLIONS("Mega Millions", 1, 75, 5, false, 15, 1);

        private String name;
        private int mainMin;
        private int mainMax;
        private int powerMax;
        private int mainNumberOfNumbers;
        private int menuOffset;
        private boolean mainMultipleInstance;

        /**
         * The parameter order differs from the field order, so new constants must follow the
         * comment above rather than the field list.
         */
        LotteryType(String name, int min, int max, int numOfNumbers, boolean multiInstance, int power, int menuOffset) {
            this.name = name;
            this.mainMin = min;
            this.mainMax = max;
            this.mainMultipleInstance = multiInstance;
            this.mainNumberOfNumbers = numOfNumbers;
            this.powerMax = power;
            this.menuOffset = menuOffset;
        }

        public String getName() {
            return name;
        }

        public int getMainMin() {
            return mainMin;
        }

        public int getMainMax() {
            return mainMax;
        }

        public int getPowerMax() {
            return powerMax;
        }

        public int getMainNumberOfNumbers() {
            return mainNumberOfNumbers;
        }

        /**
         * Enum constants exist once per process, so this change is seen by every user of the
         * constant until the process ends.
         */
        public void setMainNumberOfNumbers(int n) {
            mainNumberOfNumbers = n;
        }

        public int getMenuOffset() {
            return menuOffset;
        }
    }
}
