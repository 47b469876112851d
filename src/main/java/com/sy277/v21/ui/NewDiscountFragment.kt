/*
 * A TitlePageFragment that shows only the zhekouzhuanqu title.
 */
package com.sy277.v21.ui

import com.sy277.app.R

class NewDiscountFragment : TitlePageFragment(R.string.zhekouzhuanqu)
