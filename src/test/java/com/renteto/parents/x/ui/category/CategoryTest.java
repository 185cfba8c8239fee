/*
 * Opens both category screens and drives them with clicks. The two-level screen lists a top level
 * next to the selected entry's children, and its label for the whole selected category opens the
 * course search. The tree variant expands rows step by step until a leaf opens that same search.
 */
package com.renteto.parents.x.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.activity.CategoryActivity;
import com.renteto.parents.x.ui.category.activity.CategoryVariantActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 7, job 5: the category list, the selected category's children and the search a pick opens. */
public class CategoryTest extends AppTest {

    @Test
    public void topLevelThenChildrenThenSearch() {
        CategoryActivity page = launch(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class));
        ListView level0 = view(page, R.id.level0Categories);
        ListView level1 = view(page, R.id.level1Categories);
        // The top level must have exactly two entries, and the first entry's children are shown
        // without any click.
        waitFor("top-level categories", () -> level0.getAdapter() != null && level0.getAdapter().getCount() == 2);
        assertTrue(texts(level1).contains("数学"));
        // Clicks the second visible top-level row, passing position 1 as both position and id.
        level0.performItemClick(level0.getChildAt(1), 1, 1);
        idle();
        TextView all = view(page, R.id.level0Category);
        assertEquals("全部艺术素养课程", all.getText().toString());
        // The children list switches to the second entry's, so the first entry's children must be
        // gone.
        waitFor("children of the second", () -> texts(level1).contains("美术") && !texts(level1).contains("数学"));
        click(all);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void variantTreeOpensTheSearchForALeaf() {
        CategoryVariantActivity page = launch(CategoryVariantActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryVariantActivity.class));
        RecyclerView tree = view(page, R.id.rv_category);
        waitFor("level-1 rows", () -> texts(tree).contains("学科辅导"));
        // a top row expands into its children, a leaf opens the course search
        click(tree.getChildAt(0));
        waitFor("children", () -> texts(tree).contains("数学"));
        click(tree.getChildAt(1));
        waitFor("leaves", () -> texts(tree).contains("小学数学"));
        click(tree.getChildAt(2));
        assertEquals(SearchListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
