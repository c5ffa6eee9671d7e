package com.eviware.soapui.impl.swagger.support;

import io.swagger.v3.parser.core.models.SwaggerParseResult;

/**
 * The result of {@link ReadyApiOpenAPIParser}: the parsed OpenAPI and the parser's messages.
 */
public class ReadyApiSwaggerParseResult extends SwaggerParseResult {
}
