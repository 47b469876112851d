/*
 * Container for reservation-list rows. The outer class has no fields, and each DataBean holds the
 * game id and type as strings, unlike GameInfoVo's ints.
 */
package com.sy277.app.core.data.model.game;

public class GameAppointmentListVo {
    /** A game open for reservation. */
    public static class DataBean {
        public String gameid;
        public String game_type;
        public String gameicon;
        public String gamename_a;
        public String gamename_b;
        public String genre_str;
        public String online_text;
        /** 0 = not reserved, 1 = reserved, 10 = online. */
        public int status;
        public int reserve_count;
    }
}
