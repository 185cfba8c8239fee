/*
 * Connects a NavBar's child views to its fields through ButterKnife. bind looks up each of
 * fourteen ids in the given source and stores the cast view in the field of the same name. unbind
 * clears those same fields again. The field list in both methods matches the @Bind fields that
 * NavBar declares.
 */
package com.renteto.parents.x.widget;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class NavBar$$ViewBinder<T extends NavBar> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife reports an id missing from source, or a view of the wrong type, as an error that
   * names the quoted field. Every lookup therefore assumes the layout holds all fourteen ids. Each
   * assignment stands alone, so their order does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.homePage = finder.castView(finder.findRequiredView(source, R.id.homePage, "field 'homePage'"), R.id.homePage, "field 'homePage'");
    target.message = finder.castView(finder.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'");
    target.category = finder.castView(finder.findRequiredView(source, R.id.category, "field 'category'"), R.id.category, "field 'category'");
    target.timeTable = finder.castView(finder.findRequiredView(source, R.id.timeTable, "field 'timeTable'"), R.id.timeTable, "field 'timeTable'");
    target.mine = finder.castView(finder.findRequiredView(source, R.id.mine, "field 'mine'"), R.id.mine, "field 'mine'");
    target.mall = finder.castView(finder.findRequiredView(source, R.id.mall, "field 'mall'"), R.id.mall, "field 'mall'");
    target.tv_message_count = finder.castView(finder.findRequiredView(source, R.id.tv_message_count, "field 'tv_message_count'"), R.id.tv_message_count, "field 'tv_message_count'");
    target.tv_message_count_ixiao = finder.castView(finder.findRequiredView(source, R.id.tv_message_count_ixiao, "field 'tv_message_count_ixiao'"), R.id.tv_message_count_ixiao, "field 'tv_message_count_ixiao'");
    target.vectorCompatHomePage = finder.castView(finder.findRequiredView(source, R.id.vectorCompatHomePage, "field 'vectorCompatHomePage'"), R.id.vectorCompatHomePage, "field 'vectorCompatHomePage'");
    target.vectorCompatCategory = finder.castView(finder.findRequiredView(source, R.id.vectorCompatCategory, "field 'vectorCompatCategory'"), R.id.vectorCompatCategory, "field 'vectorCompatCategory'");
    target.vectorCompatMessage = finder.castView(finder.findRequiredView(source, R.id.vectorCompatMessage, "field 'vectorCompatMessage'"), R.id.vectorCompatMessage, "field 'vectorCompatMessage'");
    target.vectorCompatTable = finder.castView(finder.findRequiredView(source, R.id.vectorCompatTable, "field 'vectorCompatTable'"), R.id.vectorCompatTable, "field 'vectorCompatTable'");
    target.vectorCompatMall = finder.castView(finder.findRequiredView(source, R.id.vectorCompatMall, "field 'vectorCompatMall'"), R.id.vectorCompatMall, "field 'vectorCompatMall'");
    target.vectorCompatMine = finder.castView(finder.findRequiredView(source, R.id.vectorCompatMine, "field 'vectorCompatMine'"), R.id.vectorCompatMine, "field 'vectorCompatMine'");
  }

  /**
   * Sets each field back to null so the NavBar keeps no references to the views after unbinding.
   * The fields must not be used after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.homePage = null;
    target.message = null;
    target.category = null;
    target.timeTable = null;
    target.mine = null;
    target.mall = null;
    target.tv_message_count = null;
    target.tv_message_count_ixiao = null;
    target.vectorCompatHomePage = null;
    target.vectorCompatCategory = null;
    target.vectorCompatMessage = null;
    target.vectorCompatTable = null;
    target.vectorCompatMall = null;
    target.vectorCompatMine = null;
  }
}
