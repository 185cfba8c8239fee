/*
 * Wires the nav bar's eight child views into its fields by resource id and clears them again. bind
 * looks up each required view in the source and casts it to the field's type, and unbind sets the
 * same eight fields back to null.
 */
package com.renteto.parents.x.aixiaostart.widget;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoStarNavBar$$ViewBinder<T extends IXiaoStarNavBar> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a field description that ButterKnife puts in its error message when a
     * required view is missing. The eight lookups are independent, so their order does not matter.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mine = finder.castView(finder.findRequiredView(source, R.id.mine, "field 'mine'"), R.id.mine, "field 'mine'");
        target.service = finder.castView(finder.findRequiredView(source, R.id.service, "field 'service'"), R.id.service, "field 'service'");
        target.vectorCompatService = finder.castView(finder.findRequiredView(source, R.id.vectorCompatService, "field 'vectorCompatService'"), R.id.vectorCompatService, "field 'vectorCompatService'");
        target.vectorCompatMine = finder.castView(finder.findRequiredView(source, R.id.vectorCompatMine, "field 'vectorCompatMine'"), R.id.vectorCompatMine, "field 'vectorCompatMine'");
        target.vectorCompatNews = finder.castView(finder.findRequiredView(source, R.id.vectorCompatNews, "field 'vectorCompatNews'"), R.id.vectorCompatNews, "field 'vectorCompatNews'");
        target.vectorCompatDiscover = finder.castView(finder.findRequiredView(source, R.id.vectorCompatDiscover, "field 'vectorCompatDiscover'"), R.id.vectorCompatDiscover, "field 'vectorCompatDiscover'");
        target.news = finder.castView(finder.findRequiredView(source, R.id.news, "field 'news'"), R.id.news, "field 'news'");
        target.discover = finder.castView(finder.findRequiredView(source, R.id.discover, "field 'discover'"), R.id.discover, "field 'discover'");
    }

    /**
     * After unbind, anything in the target that reads these fields, such as the click and touch
     * listeners, would meet null references until bind runs again.
     */
    @Override public void unbind(T target) {
        target.mine = null;
        target.service = null;
        target.vectorCompatService = null;
        target.vectorCompatMine = null;
        target.vectorCompatNews = null;
        target.vectorCompatDiscover = null;
        target.news = null;
        target.discover = null;
    }
}
