/*
 * Maps the integer relation codes 1 to 6, plus 0 as the catch-all, to relative labels. It also
 * derives the matching title for the child from a relation code and a sex value. Every lookup goes
 * through a switch whose default branch yields the code-0 label, so unknown codes never fail.
 * relationOf and parseRelation build a fresh FilterOption on each call, and getRelations builds a
 * fresh list each time.
 */
package com.renteto.parents.x.student.option;

import com.renteto.parents.x.ui.mine.widget.adapter.FilterOption;
import com.renteto.parents.x.student.ui.SexSelectorPopup.Sex;

import java.util.ArrayList;
import java.util.List;

public class RelationOptions {

    /**
     * Lists codes 1 through 6 in order and puts code 0 last, so the catch-all option appears at
     * the end of a picker.
     */
    public static List<FilterOption> getRelations() {
        List<FilterOption> relations = new ArrayList<>();
        relations.add(new FilterOption("母亲", 1));
        relations.add(new FilterOption("父亲", 2));
        relations.add(new FilterOption("奶奶", 3));
        relations.add(new FilterOption("爷爷", 4));
        relations.add(new FilterOption("姥姥", 5));
        relations.add(new FilterOption("姥爷", 6));
        relations.add(new FilterOption("其他", 0));
        return relations;
    }

    /**
     * Parses a stored code string. "3" gives the code-3 option. "abc" falls into the catch block
     * and "9" falls into the switch default, and both yield the code-0 option.
     */
    public static FilterOption parseRelation(String relation) {
        FilterOption filterOption;
        try {
            filterOption = relationOf(Integer.valueOf(relation));
        } catch (NumberFormatException e) {
            filterOption = relationOf(0);
        }
        return filterOption;
    }

    /**
     * Returns a new instance on every call, with the same label and code pairs that getRelations
     * lists.
     */
    public static FilterOption relationOf(int relation) {
        FilterOption filterOption;
        switch (relation) {
            case 1:
                filterOption = new FilterOption("母亲", 1);
                break;
            case 2:
                filterOption = new FilterOption("父亲", 2);
                break;
            case 3:
                filterOption = new FilterOption("奶奶", 3);
                break;
            case 4:
                filterOption = new FilterOption("爷爷", 4);
                break;
            case 5:
                filterOption = new FilterOption("姥姥", 5);
                break;
            case 6:
                filterOption = new FilterOption("姥爷", 6);
                break;
            default:
                filterOption = new FilterOption("其他", 0);
        }
        return filterOption;
    }

    /**
     * Relations 1 and 2 share one pair of titles, 3 and 4 a second pair, and 5 and 6 a third. Any
     * sex value other than Female's picks the male title; for example, relation 5 with the Female
     * value gives "外孙女". Unknown relations return the catch-all label whatever the sex.
     */
    public static String getChildTitle(int relation, int sex) {
        String title;
        switch (relation) {
            case 1:
                title = sex == Sex.Female.getValue() ? "女儿" : "儿子";
                break;
            case 2:
                title = sex == Sex.Female.getValue() ? "女儿" : "儿子";
                break;
            case 3:
                title = sex == Sex.Female.getValue() ? "孙女" : "孙子";
                break;
            case 4:
                title = sex == Sex.Female.getValue() ? "孙女" : "孙子";
                break;
            case 5:
                title = sex == Sex.Female.getValue() ? "外孙女" : "外孙";
                break;
            case 6:
                title = sex == Sex.Female.getValue() ? "外孙女" : "外孙";
                break;
            default:
                title = "其他";
        }
        return title;
    }

    /**
     * Gives the same labels as relationOf, but as a bare string without building a FilterOption.
     */
    public static String getRelationName(int relation) {
        String name;
        switch (relation) {
            case 1:
                name = "母亲";
                break;
            case 2:
                name = "父亲";
                break;
            case 3:
                name = "奶奶";
                break;
            case 4:
                name = "爷爷";
                break;
            case 5:
                name = "姥姥";
                break;
            case 6:
                name = "姥爷";
                break;
            default:
                name = "其他";
        }
        return name;
    }
}
