/*
 * An empty row model; TryGameItemHolder binds it and draws nothing.
 */
package com.sy277.app.core.data.model.tryplay

class TryGameItemVo
