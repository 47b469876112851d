/*
 * An empty row model; GameVideoJZItemHolder binds it and draws nothing.
 */
package com.sy277.app.core.data.model.video

class GameVideoInfoVo
