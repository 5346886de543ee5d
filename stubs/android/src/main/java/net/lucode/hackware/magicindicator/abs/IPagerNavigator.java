// Stand-in for MagicIndicator's IPagerNavigator (not served by any registry): what a MagicIndicator
// hosts; it follows the pager and can be rebuilt from its adapter.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
