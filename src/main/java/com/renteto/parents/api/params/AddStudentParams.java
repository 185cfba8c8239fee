/*
 * Carries the request fields for adding a student under a parent, all held as strings, so codes
 * such as sex, grade and the default flag travel as text. Callers fill it through the nested
 * Builder, whose methods write straight into one instance that already holds version, merchant and
 * project values from BaseParams. The class also has public getters and setters for most fields,
 * but parent_id and is_default can only be set through the Builder. Finishing with build keeps the
 * inherited merchant ID, while buildWithMerchantId replaces it first.
 */
package com.renteto.parents.api.params;

/**
 * 新增学员
 */

public class AddStudentParams extends BaseParams {
    /**
     * Written only by Builder.parentId; the outer class has no getter or setter for it.
     */
    private String parent_id;//        家长ID	是	STRING
    private String name;//        姓名	是	STRING
    private String avatar;//        头像	是	STRING
    private String sex;//        性别	是	STRING	1为男,2为女
    private String birthday;//        生日	否	STRING	如"2016-06-17"
    /**
     * Like parent_id, reachable only through the Builder, here via setDefault.
     */
    private String is_default;//        默认学员	是	STRING	0:不是,1:是
    private String relation;//        家长与学员的关系	否	STRING	如"父子","母子","祖孙","其他"
    private String telephone;//        学员电话	否	STRING
    private String student_school_id;//        学员所在学校	否	STRING	如果student_school_id为-1表示学员所在学校在选择列表中不存在此时需要用student_school_name传新的学校
    private String student_school_name;//        如果学员所在学校在选择列表中不存在	否	STRING	默认值-1
    private String grade;//        年级	否	STRING	"其他年级0,学前班1,小学二年级2,三年级3,小学四年级4,五年级5,六年级6,初一7,初二8,初三9,高一10,高二11,高三12"
    private String contacter;//        紧急联系人	否	STRING

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getStudent_school_id() {
        return student_school_id;
    }

    public void setStudent_school_id(String student_school_id) {
        this.student_school_id = student_school_id;
    }

    public String getStudent_school_name() {
        return student_school_name;
    }

    public void setStudent_school_name(String student_school_name) {
        this.student_school_name = student_school_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    /**
     * Fluent builder: each setter stores its argument on the single params object made in the
     * constructor and returns this, so calls chain in any order and a later call for the same
     * field overwrites an earlier one.
     */
    public static class Builder implements BaseBuilder<AddStudentParams> {
        private final AddStudentParams params;

        public Builder() {
            params = new AddStudentParams();

        }

        /**
         * Returns that same instance on every call without copying, so merchant_id stays the value
         * BaseParams read at construction, and setters called afterwards still change the returned
         * object.
         */
        public AddStudentParams build() {
            return params;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder name(String name) {
            params.name = name;
            return this;
        }

        public Builder avatar(String avatar) {
            params.avatar = avatar;
            return this;
        }

        public Builder sex(String sex) {
            params.sex = sex;
            return this;
        }

        public Builder birthday(String birthday) {
            params.birthday = birthday;
            return this;
        }

        /**
         * Fills is_default, which the outer class offers no accessor for.
         */
        public Builder setDefault(String isDefault) {
            params.is_default = isDefault;
            return this;
        }

        public Builder relation(String relation) {
            params.relation = relation;
            return this;
        }

        public Builder telephone(String telephone) {
            params.telephone = telephone;
            return this;
        }

        public Builder studentSchoolId(String studentSchoolId) {
            params.student_school_id = studentSchoolId;
            return this;
        }

        public Builder studentSchoolName(String studentSchoolName) {
            params.student_school_name = studentSchoolName;
            return this;
        }

        public Builder grade(String grade) {
            params.grade = grade;
            return this;
        }

        public Builder contacter(String contacter) {
            params.contacter = contacter;
            return this;
        }

        /**
         * Overwrites the merchant ID that BaseParams filled in at construction and returns the
         * same instance build would.
         */
        @Override
        public AddStudentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
