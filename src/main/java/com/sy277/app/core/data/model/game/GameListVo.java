/*
 * Pairs BaseVo status with a list of GameInfoVo rows in data.
 */
package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/** A page of games. */
public class GameListVo extends BaseVo {
    public List<GameInfoVo> data;
}
