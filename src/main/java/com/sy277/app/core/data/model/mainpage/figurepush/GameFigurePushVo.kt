/*
 * Declares an empty class; it carries no data or behaviour.
 */
package com.sy277.app.core.data.model.mainpage.figurepush

class GameFigurePushVo
