/*
 * A TitlePageFragment that shows only the xinyou title.
 */
package com.sy277.v21.ui

import com.sy277.app.R

class NewGameListFragment : TitlePageFragment(R.string.xinyou)
