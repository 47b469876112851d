/*
 * An empty Kotlin class with no properties or functions.
 */
package com.sy277.app.core.data.model.jump

class AppJumpInfoBean
