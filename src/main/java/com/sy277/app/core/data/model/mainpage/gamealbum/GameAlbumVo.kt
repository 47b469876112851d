/*
 * Declares an empty class, without any fields or methods.
 */
package com.sy277.app.core.data.model.mainpage.gamealbum

class GameAlbumVo
