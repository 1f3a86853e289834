/*
 * Wraps the shared CommBrandInfo so the ercModule builder step can receive it.
 */
package kz.velreno.ui.module.erc

import kz.velreno.data.entity.erc.CommBrandInfo

class CommBrandInfoHolder(val commBrandInfo: CommBrandInfo)
