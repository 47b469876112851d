/*
 * Supplies a lazy-list builder that adds a single EmptyComposeView item.
 */
package com.sy277.v26.compose

import androidx.compose.foundation.lazy.LazyListScope

val firstScreenItem:LazyListScope.() -> Unit = {
    item {
        EmptyComposeView()
    }
}
