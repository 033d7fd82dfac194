/*
 * Filter for position config items: accept returns true to keep an item.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

interface PositionItemFilter {

    boolean accept(PositionConfigBean.PositionConfigItem filterItem);
}
