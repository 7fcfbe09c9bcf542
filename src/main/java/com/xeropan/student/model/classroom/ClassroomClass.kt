/*
 * Describes a class by its code and name, with an optional teacher whose name may be missing.
 */
package com.xeropan.student.model.classroom

data class Teacher(val name: String?)

data class ClassroomClass(val code: String, val name: String, val teacher: Teacher?)
