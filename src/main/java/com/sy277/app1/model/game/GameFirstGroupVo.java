/*
 * Plain holder with public fields and no initialisers, so both start null.
 */
package com.sy277.app1.model.game;

import com.sy277.app.core.data.model.game.GameInfoVo;

import java.util.List;

/** Games launched under one time label. */
public class GameFirstGroupVo {
    public String time_lable;
    public List<GameInfoVo> list;
}
