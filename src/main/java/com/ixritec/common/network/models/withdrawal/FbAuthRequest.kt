/*
 * An empty class; ApiTest passes a fresh instance to api.facebookAuth.
 */
package com.ixritec.common.network.models.withdrawal

class FbAuthRequest
