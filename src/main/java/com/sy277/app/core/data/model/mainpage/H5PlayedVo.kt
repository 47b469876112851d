/*
 * Empty class: it declares no properties, constructor parameters or functions.
 */
package com.sy277.app.core.data.model.mainpage

class H5PlayedVo
