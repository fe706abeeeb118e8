/*
 * Holds one recipe or menu entry parsed from JSON by Gson, each field bound to a snake_case key
 * and carrying a nested list of OptionsItem.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave fields null. isOpenend has no
 * SerializedName, so Gson matches it by its own field name.
 */
data class DetailsItem(

    @field:SerializedName("type_name")
    var typeName: String? = null,

    @field:SerializedName("recipe_type_id")
    var recipeTypeId: String? = null,

    @field:SerializedName("recipe_id")
    var recipeId: String? = null,

    @field:SerializedName("week")
    var week: String? = null,

    @field:SerializedName("contents")
    var contents: String? = null,

    @field:SerializedName("options")
    var options: List<OptionsItem?>? = null,

    @field:SerializedName("recipe_name")
    var recipeName: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("cplan_id")
    var cplanId: String? = null,

    @field:SerializedName("day")
    var day: String? = null,

    @field:SerializedName("menu_id")
    var menuId: String? = null,

    @field:SerializedName("picture")
    var picture: String? = null,

    var isOpenend: Boolean = false

)
