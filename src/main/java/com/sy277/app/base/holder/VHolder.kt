package com.sy277.app.base.holder

/** Any item holder, as BaseRecyclerAdapter.Builder.bind takes it. */
typealias VHolder = AbsItemHolder<*, *>
