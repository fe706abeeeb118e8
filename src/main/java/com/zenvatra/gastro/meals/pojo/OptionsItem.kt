/*
 * Gson model of one recipe option for a plan day, with ids, names, week, day, contents and picture
 * as nullable strings.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * isOpenend has no SerializedName, so Gson maps it only under its own name; it is a var starting
 * false so it can change after parsing.
 */
data class OptionsItem(

	@field:SerializedName("type_name")
	val typeName: String? = null,

	@field:SerializedName("recipe_id")
	val recipeId: String? = null,

	@field:SerializedName("week")
	val week: String? = null,

	@field:SerializedName("contents")
	val contents: String? = null,

	@field:SerializedName("recipe_name")
	val recipeName: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("cplan_id")
	val cplanId: String? = null,

	@field:SerializedName("day")
	val day: String? = null,

	@field:SerializedName("menu_id")
	val menuId: String? = null,

	@field:SerializedName("picture")
	val picture: String? = null,
	var isOpenend: Boolean = false
)
