/*
 * Wraps a CommBrandInfo so it can be passed to screenModule.
 */
package kz.velreno.ui.module.auto

import kz.velreno.data.entity.erc.CommBrandInfo

class CommBrandHolder(val commBrandInfo: CommBrandInfo)
