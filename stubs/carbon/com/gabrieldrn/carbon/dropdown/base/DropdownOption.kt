// A small stand-in for the Carbon design-system library, written for this program.
package com.gabrieldrn.carbon.dropdown.base

/** One entry of a dropdown; [value] is the text shown for it. */
data class DropdownOption(val value: String)
