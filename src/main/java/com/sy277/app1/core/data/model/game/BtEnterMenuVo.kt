/*
 * BtEnterMenuVo declares no members, so its instances carry no data.
 */
package com.sy277.app1.core.data.model.game

class BtEnterMenuVo
