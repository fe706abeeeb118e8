/*
 * Holds the string values that MoreFragment compares against each MoreItem's informationId.
 */
package address

object MoreInformationIds {
val informationIdTwelve = "12"

val informationIdFour = "4"
val informationIdFive = "5"
val informationIdSix = "6"
val informationIdNine = "9"
val informationIdTen = "10"
val informationIdEleven = "11"
val informationIdThree = "3"
val informationIdThirteen = "13"
}
