/*
 * Names one group and holds the categories in it. It has plain fields only, with no Parcel or
 * equality logic of its own.
 */
package cn.lanlarex.company.models;

import java.util.List;

/**
 * A group of company categories, as company/type returns it.
 */
public class CompanyTypeVo {

    private String categoryName;
    /**
     * This is null until it is set, so code that iterates it has to check for null first.
     */
    private List<ChildCompayCategoryBean> childCompayCategory;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ChildCompayCategoryBean> getChildCompayCategory() {
        return childCompayCategory;
    }

    public void setChildCompayCategory(List<ChildCompayCategoryBean> childCompayCategory) {
        this.childCompayCategory = childCompayCategory;
    }
}
