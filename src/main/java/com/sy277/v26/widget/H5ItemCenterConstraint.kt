/*
 * Constraint block that centers a child horizontally within its ConstraintLayout parent.
 */
package com.sy277.v26.widget

import androidx.constraintlayout.compose.ConstrainScope

// 约束函数：水平居中
internal object H5ItemCenterConstraint: (ConstrainScope) -> Unit
{
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
        }
    }
}
