package com.sy277.app.download

/** One game's download task as DownDbHelper stores it; state, progress and max are the system download's. */
data class DownBeanVo(
    val game_id: String,
    var taskId: Long = 0,
    val packageName: String = "",
    val url: String? = null,
    val gameName: String? = null,
    var path: String = "",
    var state: Int = 0,
    var progress: Int = 0,
    var max: Int = 0,
    val gameType: Int = 0,
    val need_split_apk: Int = 0,
)
