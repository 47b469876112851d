/*
 * CP1, CP2, CPG and CP5 each wrap a TablePlaqueVo, so rows with the same data are told apart by
 * type.
 */
package com.sy277.app1.model.main.recommend

/** A CP promo row; a tap jumps by its data's page_type and param. */
open class BaseCP(val data: TablePlaqueVo)

class CP1(data: TablePlaqueVo) : BaseCP(data)

class CP2(data: TablePlaqueVo) : BaseCP(data)

class CPG(data: TablePlaqueVo) : BaseCP(data)

class CP5(data: TablePlaqueVo) : BaseCP(data)
