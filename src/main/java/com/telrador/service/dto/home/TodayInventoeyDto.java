/*
 * Read-only shape of today's overview reply, three levels deep: the root holds inventory, which
 * holds three TitleDataDto sections, filled by field name, so the snake_case names must match the
 * keys.
 */
package com.telrador.service.dto.home;

/**
 * Today's overview: {"inventory":{"yesterday_hit":{title,data},"play_status":{...},"league_status":{...}}}.
 */
public class TodayInventoeyDto {

    private InventoryDateDto inventory;

    public InventoryDateDto getInventory() {
        return inventory;
    }

    public static class InventoryDateDto {

        /**
         * Any section missing from the reply stays null, as does inventory itself, so each level
         * may be null.
         */
        private TitleDataDto yesterday_hit;
        private TitleDataDto play_status;
        private TitleDataDto league_status;

        public TitleDataDto getYesterday_hit() {
            return yesterday_hit;
        }

        public TitleDataDto getPlay_status() {
            return play_status;
        }

        public TitleDataDto getLeague_status() {
            return league_status;
        }
    }

    /**
     * A caption and its value, both shown as text.
     */
    public static class TitleDataDto {

        private String title;
        /**
         * data is a String even when the value is a number, so it is shown as sent.
         */
        private String data;

        public String getTitle() {
            return title;
        }

        public String getData() {
            return data;
        }
    }
}
