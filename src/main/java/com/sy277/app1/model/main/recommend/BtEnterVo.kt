package com.sy277.app1.model.main.recommend

/** Row marker of the entry strip in the new-games list. */
class BtEnterVo
