/*
 * A TitlePageFragment titled by sousuoyouxi, adding nothing of its own.
 */
package com.sy277.app.core.view.game

import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

class GameSearchFragment : TitlePageFragment(R.string.sousuoyouxi)
