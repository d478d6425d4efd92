/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.ixritec.common.network.models.chest

class ChestInfoDto
