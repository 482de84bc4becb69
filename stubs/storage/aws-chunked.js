'use strict';
// Preloaded into s3rver (node -r): s3rver 3.7.1 stores a SigV4 streaming upload (x-amz-content-sha256
// STREAMING-AWS4-HMAC-SHA256-PAYLOAD, as the AWS Android SDK puts objects) with its chunk framing
// "<hex size>;chunk-signature=<sig>\r\n<data>\r\n"; S3 stores the data only. This strips the framing.
const { Transform } = require('stream');
const S3rver = require('s3rver');

function unchunk() {
  let buffer = Buffer.alloc(0);
  let left = 0; // data bytes left in the current chunk, then its trailing \r\n
  return new Transform({
    transform(data, encoding, callback) {
      buffer = Buffer.concat([buffer, data]);
      for (;;) {
        if (left > 0) {
          const take = Math.min(left, buffer.length);
          this.push(buffer.subarray(0, take));
          buffer = buffer.subarray(take);
          left -= take;
          if (left > 0) break;
          left = -2;
        }
        if (left < 0) {
          if (buffer.length < 2) break;
          buffer = buffer.subarray(2);
          left = 0;
        }
        const end = buffer.indexOf('\r\n');
        if (end < 0) break;
        left = parseInt(buffer.subarray(0, end).toString().split(';')[0], 16);
        buffer = buffer.subarray(end + 2);
        if (left === 0) { buffer = Buffer.alloc(0); break; }
      }
      callback();
    },
  });
}

const callback = S3rver.prototype.callback;
S3rver.prototype.callback = function () {
  this.middleware.unshift(async (ctx, next) => {
    if (String(ctx.get('x-amz-content-sha256')).startsWith('STREAMING-')) {
      ctx.req = ctx.req.pipe(unchunk());
      ctx.request.headers['content-length'] = ctx.get('x-amz-decoded-content-length');
    }
    await next();
  });
  return callback.call(this);
};
