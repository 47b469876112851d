package com.sy277.app.core.vm.kefu

import androidx.lifecycle.ViewModel

/** View model of the service pages; they make no requests through it. */
class KefuViewModel : ViewModel()
