// Stand-in for the unserved side-menu library: the edge the menu slides in from.
package sidemenu

enum class SideMenuDirection { LEFT, RIGHT }
