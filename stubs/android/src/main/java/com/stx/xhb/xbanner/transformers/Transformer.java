// Stand-in for XBanner's transformers.Transformer (not served by any registry): how a banner page
// comes in: Default slides it in sideways, ScaleY grows it from its middle line.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default,
    ScaleY
}
