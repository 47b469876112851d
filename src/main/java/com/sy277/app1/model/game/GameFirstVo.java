/*
 * Extends BaseVo with public data, a GameFirstGroupVo list that is null until set.
 */
package com.sy277.app1.model.game;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

public class GameFirstVo extends BaseVo {
    public List<GameFirstGroupVo> data;
}
