/*
 * Gathers a student's details for an edit: parent and student ids, name, avatar, sex, birthday,
 * default flag, relation, phone, contact, school id and name, and grade. All are private strings
 * filled by the nested Builder, which creates one instance and mutates it on each call. Nothing is
 * validated or converted, and fields never set remain null. Both build and buildWithMerchantId
 * return the builder's single instance; the second writes the inherited merchant id first.
 */
package com.renteto.parents.api.params;

public class EditStudentParams extends BaseParams{

    /**
     * parent_id : 42
     * name : TestName
     * avatar : TestAvatar
     * sex : 1
     * birthday : 2016-07-12
     * is_default : 0
     * student_id : 104
     * relation : 父亲
     * contacter : S
     * student_school_id : 3
     * student_school_name : SchoolName
     * grade : 高一
     */

    private String parent_id;
    private String name;
    private String avatar;
    private String sex;
    private String birthday;
    private String is_default;
    private String student_id;
    private String relation;
    private String telephone;
    private String contacter;
    private String student_school_id;
    private String student_school_name;
    private String grade;

    public static class Builder implements BaseBuilder<EditStudentParams> {
        private final EditStudentParams params;

        public Builder() {
            params = new EditStudentParams();
        }

        public EditStudentParams build() {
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
         * The flag is taken as a string and stored without checking, so any text the caller passes
         * ends up in is_default.
         */
        public Builder setDefault(String isDefault) {
            params.is_default = isDefault;
            return this;
        }
        /**
         * The student id and parent id are separate setters, and nothing ties them together or
         * checks that both are set.
         */
        public Builder studentId(String studentId) {
            params.student_id = studentId;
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

        public Builder contacter(String contacter) {
            params.contacter = contacter;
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

        @Override
        public EditStudentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
