/*
 * Package-private list of the two currency kinds in the shop.
 */
package com.zaldadex.moko.game.purchase;

enum CurrencyType {
    Munnies,
    Gems;
}
