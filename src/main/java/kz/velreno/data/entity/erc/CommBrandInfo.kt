/*
 * Mutable holder pairing a display title with an icon resource and an extra id.
 */
package kz.velreno.data.entity.erc

class CommBrandInfo {
    var title: String = ""

    var iconRes: Int = 0

    var extraId: Int = 0
}
