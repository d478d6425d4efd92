/*
 * An empty class; ApiTest expects the parsed profile body to be an instance of it.
 */
package com.ixritec.common.network.models.profile

class UserResponseDto
