/*
 * Declares an empty class with no fields, properties or members.
 */
package com.sy277.app.core.data.model.gonggao

class LunBoGongGaoListVo
