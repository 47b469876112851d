package com.sy277.v22.event

/** Posted when the pay dialog is confirmed; the order is in PayDataHelper. */
class PurchaseEvent
