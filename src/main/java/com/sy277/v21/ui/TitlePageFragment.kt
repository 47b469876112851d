/*
 * Base for pages that consist of only a back bar and a title. Subclasses pass the title resource
 * to the constructor, and initView sets it after the base set-up.
 */
package com.sy277.v21.ui

import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.base.BaseFragment

/** A page that shows only its title bar with the title string titleRes. */
open class TitlePageFragment(private val titleRes: Int) : BaseFragment<Any>() {
    override fun getLayoutResId() = R.layout.fragment_title_page

    /**
     * The content area is ll_content_layout inside fragment_title_page.
     */
    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(titleRes))
    }
}
